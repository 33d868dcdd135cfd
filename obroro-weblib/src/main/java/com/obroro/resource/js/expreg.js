/* Expressões regulares usadas na validação dos campos */
var ExpReg = {
	email: /^[^\s@]+@[^\s@]+\.[^\s@]+$/,
	number: /^\d+$/,
	date: /^\d{2}\/\d{2}\/\d{4}$/,
	test: function(name, value) {
		return this[name].test(value);
	}
};
